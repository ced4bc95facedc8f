package cn.pelnevik.tea.comment.data;

/**
 * 带图评价提交结果
 */
public class CommentStatusEntity {

}
