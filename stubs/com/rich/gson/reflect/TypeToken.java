// Stand-in for the Gson copy shaded into the Migu music SDK (com.rich.gson); Gson's own TypeToken does the work.
package com.rich.gson.reflect;

/** Create as an anonymous subclass, {@code new TypeToken<List<X>>(){}.getType()}. */
public class TypeToken<T> extends com.google.gson.reflect.TypeToken<T> {
    protected TypeToken() {
        super();
    }
}
