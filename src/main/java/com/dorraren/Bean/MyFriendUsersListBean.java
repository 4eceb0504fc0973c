/*
 * Response holding a list of MyFriendUsersBean. A getter and the capitalised SetData setter both
 * work on the same public field.
 */
package com.dorraren.Bean;

import java.util.List;

public class MyFriendUsersListBean extends BaseBean {
    public List<MyFriendUsersBean> data ;

    public List<MyFriendUsersBean> getData() {
        return data;
    }

    public void SetData(List<MyFriendUsersBean> data) {
        this.data = data;
    }
}
