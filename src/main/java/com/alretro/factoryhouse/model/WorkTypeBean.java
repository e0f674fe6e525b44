package com.alretro.factoryhouse.model;

import java.io.Serializable;

public class WorkTypeBean implements Serializable {
}
