package com.dorraren.Bean;

/**
 * Older form of the itinerary node bean, replaced by XingChengAddBeans. MapDialog only declares a
 * field of the DataBean type and never fills or reads it, so neither class has members.
 */
public class XingChengAddBean {
    /**
     * Keep this as an empty type, because MapDialog declares a field of it.
     */
    public static class DataBean {
    }
}
