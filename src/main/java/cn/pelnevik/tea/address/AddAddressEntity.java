/*
 * Carries the fields of one shipping address out to the server. DataStore.addAddress passes it
 * unchanged to ServerApi.addAddress, and the server answers with an HttpResult whose data is a
 * String. It only holds values: getters and setters, with no checks on any field.
 */
package cn.pelnevik.tea.address;

/**
 * 新增收货地址的请求体；id 非 0 时修改该地址
 */
public class AddAddressEntity {

    /**
     * A long field starts at 0, so a body built without calling setId is the new-address case.
     */
    private long id;
    private String name;
    private String mobile;
    private String province;
    private String city;
    private String county;
    private String address;
    /**
     * This boolean is read through getIsdefault rather than an is-prefixed getter, so a
     * JavaBean-style serializer names the property isdefault.
     */
    private boolean isdefault;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean getIsdefault() {
        return isdefault;
    }

    public void setIsdefault(boolean isdefault) {
        this.isdefault = isdefault;
    }
}
