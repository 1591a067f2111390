/*
 * Registers two world-gen features, "kings_house" and "abandoned_jungle_ruins", in a deferred
 * register under the "zombiekingsquest" namespace. Each entry stores a constructor reference, so
 * no feature instance exists until the registry fires. register must hand the register to an event
 * bus before the RegistryObject fields can resolve.
 */
package com.example.examplemod.worldgen;

import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModFeatures {
    public static final DeferredRegister<Feature<?>> FEATURES = DeferredRegister.create(ForgeRegistries.FEATURES, "zombiekingsquest");
    
    /**
     * The value returned by get() is the single KingsHouseFeature instance that the registry
     * builds from this constructor reference.
     */
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> KINGS_HOUSE = FEATURES.register("kings_house", 
            KingsHouseFeature::new);
    
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> ABANDONED_JUNGLE_RUINS = FEATURES.register("abandoned_jungle_ruins", 
            AbandonedJungleRuinsFeature::new);
    
    public static void register(IEventBus eventBus) {
        // Attaches the deferred register to the bus passed in. Without this call, neither entry is
        // created.
        FEATURES.register(eventBus);
    }
}
