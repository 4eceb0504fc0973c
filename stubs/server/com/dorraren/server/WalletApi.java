// Part of the replacement backend: the wallet: balance, income, top-up, withdrawal, vouchers.
package com.dorraren.server;

/**
 * 钱包：余额、收入、充值、提现、代金券。
 */
final class WalletApi extends Api {
}
