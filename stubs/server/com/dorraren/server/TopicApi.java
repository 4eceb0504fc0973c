// Part of the replacement backend: topics.
package com.dorraren.server;

/**
 * 话题。
 */
final class TopicApi extends Api {
}
