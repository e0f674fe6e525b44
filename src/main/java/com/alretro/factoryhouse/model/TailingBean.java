package com.alretro.factoryhouse.model;

import java.io.Serializable;

public class TailingBean implements Serializable {
}
