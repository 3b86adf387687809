/*
 * Holds an ad setup built through a fluent builder: providers, formats, a fallback and a list of
 * weighted unit entries, each with its own id array. The built object keeps a reference to its
 * builder and reads every value through it, so changes made on the builder after build() still
 * show through the getters. Each unit entry can pick one of its ids at random.
 */
package com.u58f.ads;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class AdConfig2 {
    private Builder builder;
    
    public static final class Builder {
        /**
         * Providers, formats and fallback stay null until their setters are called, so the
         * matching getters return null in that case.
         */
        private List<AdProvider> providers = null;

        private List<AdFormat> formats = null;

        private AdFallback fallback = null;

        private List<AdUnitEntry> units = new ArrayList<>();
        
        /**
         * Appends a new entry on each call, with no check for duplicates; weight and ids are
         * stored as given.
         */
        public Builder addUnit(AdProvider provider, AdFormat format, AdFallback cap, int weight, String[] ids) {
            AdUnitEntry entry = new AdUnitEntry();
            entry.provider = provider;
            entry.weight = weight;
            entry.format = format;
            entry.ids = ids;
            entry.cap = cap;
            units.add(entry);
            return this;
        }

        public Builder fallback(AdFallback fallback) {
            this.fallback = fallback;
            return this;
        }

        public Builder providers(AdProvider... providers) {
            // Arrays.asList gives a fixed-size list backed by the varargs array, so add or remove
            // on the returned list throws UnsupportedOperationException.
            this.providers = Arrays.asList(providers);
            return this;
        }
        
        public Builder formats(AdFormat... formats) {
            this.formats = Arrays.asList(formats);
            return this;
        }
        
        public AdConfig2 build() {
            return new AdConfig2(this);
        }
    }
    
    private AdConfig2(Builder builder) {
        this.builder = builder;
    }
    
    public List<AdProvider> getProviders() {
        return builder.providers;
    }

    public List<AdFormat> getFormats() {
        return builder.formats;
    }
    
    public AdFallback getFallback() {
        return builder.fallback;
    }

    public List<AdUnitEntry> getUnits() {
        return builder.units;
    }
    
    static class AdUnitEntry {
        AdProvider provider;
        int weight;
        AdFormat format;
        String[] ids;
        AdFallback cap;

        String pickId() {
            if (ids == null || ids.length == 0) {
                return null;
            }
            
            // A new Random with its own seed on each pick. Returns null for a missing or empty id
            // array.
            Random r = new Random();
            // nextInt(length) gives an index from 0 to length minus one, for example 0, 1 or 2
            // when there are three ids.
            int p = r.nextInt(ids.length);
            
            return ids[p];
        }
    }
}
