// Part of the replacement backend: profiles, follows, messages and private letters.
package com.dorraren.server;

/**
 * 用户主页、关注、消息与私信。
 */
final class SocialApi extends Api {
}
