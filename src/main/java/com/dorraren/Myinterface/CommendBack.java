package com.dorraren.Myinterface;

//评论回调
public interface CommendBack {
    //评论
    void ClickCommendBack(String comment_id);

    //二级评论
    void ClickCommendBack(String comment_id, String pid);

    //删除二级评论
    void DelReComment(String recomment_id);
}
