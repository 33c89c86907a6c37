/*
 * Serialises any object with one shared Gson instance; a null bean gives the text null.
 */
package convert;

import com.google.gson.Gson;

/**
 * Turns a bean into the JSON text sent to Dart: one key per field, under the field's name.
 */
public final class BeanConverter {

    private static final Gson GSON = new Gson();

    public static String convert(Object bean) {
        return GSON.toJson(bean);
    }

}
