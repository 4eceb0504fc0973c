// Part of the replacement backend: the personal centre, profile editing, verification, my lists.
package com.dorraren.server;

/**
 * 个人中心、资料编辑、信息认证、我的相册/点评/奖品/收藏/足迹。
 */
final class CenterApi extends Api {
}
