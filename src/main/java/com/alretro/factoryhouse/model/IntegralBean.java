package com.alretro.factoryhouse.model;

import java.io.Serializable;

public class IntegralBean implements Serializable {
}
