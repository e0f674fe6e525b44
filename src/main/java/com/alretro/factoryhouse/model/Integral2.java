/*
 * Serializable wrapper that carries one IntegralBean2 in a field named score, which stays null
 * until setScore is called.
 */
package com.alretro.factoryhouse.model;

import java.io.Serializable;

public class Integral2 implements Serializable {
    private IntegralBean2 score;

    public IntegralBean2 getScore() {
        return score;
    }

    public void setScore(IntegralBean2 score) {
        this.score = score;
    }
}
