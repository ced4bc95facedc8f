package cn.pelnevik.tea.comment.data;

/**
 * 评价提交结果
 */
public class CommentResponseEntity {

}
