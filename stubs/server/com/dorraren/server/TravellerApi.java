// Part of the replacement backend: travellers and their paid questions and answers.
package com.dorraren.server;

/**
 * 旅行家、付费提问与回答。
 */
final class TravellerApi extends Api {
}
