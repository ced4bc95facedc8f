/*
 * A fastjson ValueFilter that turns each Float into a string cut one digit after the point,
 * unrounded: 3.14159f becomes "3.1". Other values pass unchanged.
 */
package cn.pelnevik.tea.base.util;

import com.alibaba.fastjson.serializer.ValueFilter;

/**
 * 自定义截取float小数位的转换器
 */
public class FloatValueFilter implements ValueFilter {
    @Override
    public Object process(Object object, String name, Object value) {
        if (value != null && value instanceof Float) {
            int sep = value.toString().indexOf('.');
            // 截取到小数点后第1位
            return value.toString().substring(0, sep + 2);
        }
        return value;
    }
}
