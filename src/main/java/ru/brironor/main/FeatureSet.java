/*
 * Sorted set of FeatureType values bound to a GameFactory, ordered by declaration, with typed
 * contains and remove helpers that return TreeSet's result.
 */
package ru.brironor.main;

import java.util.TreeSet;

public class FeatureSet extends TreeSet {

    final GameFactory context;

    public FeatureSet(GameFactory context) {
        super();
        this.context = context;
    }

    public boolean containsFeature(FeatureType feature) {
        return super.contains(feature);
    }

    public boolean removeFeature(FeatureType feature) {
        return super.remove(feature);
    }
}
