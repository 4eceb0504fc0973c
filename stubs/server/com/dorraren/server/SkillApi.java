// Part of the replacement backend: skills and news articles.
package com.dorraren.server;

/**
 * 技能包与资讯。
 */
final class SkillApi extends Api {
}
