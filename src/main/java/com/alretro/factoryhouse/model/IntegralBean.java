package com.alretro.factoryhouse.model;

/** One ledger row as scoreLog/listPage sends it: type "1" in, "2" out (the fields of a coin row). */
public class IntegralBean extends CoinBean {
}
