package com.example.examplemod;

import net.minecraftforge.common.ForgeConfigSpec;

// The mod's COMMON config: it holds no settings yet
public class Config
{
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    static final ForgeConfigSpec SPEC = BUILDER.build();
}
