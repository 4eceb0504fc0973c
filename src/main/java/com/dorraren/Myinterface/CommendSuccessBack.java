/*
 * Notifies the host after a reply is posted or deleted.
 */
package com.dorraren.Myinterface;

//评论成功回调
public interface CommendSuccessBack {
    void CommendSuccessBack();
}
