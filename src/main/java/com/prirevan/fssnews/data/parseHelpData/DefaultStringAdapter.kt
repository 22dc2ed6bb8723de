package com.prirevan.fssnews.data.parseHelpData

import com.squareup.moshi.FromJson

/**
 * This class is used as help class for Moshi's JSON parsing. Some String values replies from the
 * server are 'null' and this cause Moshi to throw an exception while parsing the JSON reply so
 * we prevent that by overriding the default parse function of String type.
 */
class DefaultStringAdapter {

    /**
     * Moshi routes every String field through this, so a JSON null becomes an empty string and
     * never null.
     */
    @FromJson
    fun fromJson(jsonString: String?): String {
        // If the param jsonString is null change to '', and return the new value
        return jsonString ?: ""
    }

}
