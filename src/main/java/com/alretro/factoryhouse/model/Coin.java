/*
 * Serializable holder that wraps one CoinBean2 in a field named coin; serializing a Coin also
 * serializes that CoinBean2.
 */
package com.alretro.factoryhouse.model;

import java.io.Serializable;

public class Coin implements Serializable {
    private CoinBean2 coin;

    public CoinBean2 getCoin() {
        return coin;
    }

    public void setCoin(CoinBean2 coin) {
        this.coin = coin;
    }
}
