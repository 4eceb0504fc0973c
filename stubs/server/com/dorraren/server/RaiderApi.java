// Part of the replacement backend: destinations (raiders), their comments, likes, favourites, footprints, want-to-go and been-there.
package com.dorraren.server;

/**
 * 攻略(目的地)、点评与回复、点赞、收藏、足迹、想去与去过。
 */
final class RaiderApi extends Api {
}
