package com.zenrino.factories;

import com.zenrino.dynaimages.felts.vo.TableFeltGameMode;

/**
 * Built-in images used while no downloaded one is available. The ids are platform resource ids.
 */
public abstract class ResourceIdFactory {

    private static ResourceIdFactory instance;

    public static void registerFactory(ResourceIdFactory factory) {
        instance = factory;
    }

    public static ResourceIdFactory instance() {
        return instance;
    }

    /**
     * The background of the menu screens.
     */
    public abstract Object defaultBackgroundImageId();

    /**
     * The felt of a table of the given kind.
     */
    public abstract Object defaultTableFeltId(TableFeltGameMode tableFeltGameMode);

    /**
     * The background around the felt of a table of the given kind.
     */
    public abstract Object defaultBackgroundTableFeltId(TableFeltGameMode tableFeltGameMode);
}
