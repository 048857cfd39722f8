/*
 * Contract for titled objects, plus a self-typed builder so withTitle chains on the concrete
 * builder.
 */
package com.lanravia.tanzashena.tanzutil;

public interface Titled {


    /**
     * @return Title text
     */
    public String getTitle();

    public interface TitledBuilder<T extends TitledBuilder> {
        public T withTitle(String title);

    }

}
