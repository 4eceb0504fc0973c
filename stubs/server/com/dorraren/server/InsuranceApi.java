// Part of the replacement backend: travel insurance.
package com.dorraren.server;

/**
 * 自驾险。
 */
final class InsuranceApi extends Api {
}
