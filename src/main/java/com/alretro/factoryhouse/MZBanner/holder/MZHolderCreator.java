package com.alretro.factoryhouse.MZBanner.holder;

/** Creates a new holder for each banner page. */
public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
