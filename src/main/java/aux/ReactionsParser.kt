/*
 * Parses reaction JSON with Gson and records each entry's count on a ReactionsBodyItem.
 * parseReactions and parseStats parse the text and require an object root. extractReactions then
 * requires a "reactions" array and passes it to collectReactions, which feeds each entry to
 * ReactionNumberUpdater and rebuilds the accepted entries as JSON. parseStats reads the nested
 * "stats" object into a fresh item from createItem. A malformed layer returns null.
 */
package aux

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import ru.belrolia.reader4.data.article.body.ReactionsBodyItem
import ru.belrolia.reader4.data.reaction.ReactionUnit

object ReactionsParser {

    /**
     * Adds six ReactionUnit entries with first arguments 5, 10, 20, 30, 40 and 50, each with 0 and
     * false. The casts throw ClassCastException unless reactionUnits is an ArrayList.
     */
    fun createItem(pId: String, pIssuer: String, pUrl: String): ReactionsBodyItem {
        val item = ReactionsBodyItem(pId, pIssuer, pUrl)
        (item.reactionUnits as ArrayList<ReactionUnit>).add(ReactionUnit(5, 0, false))
        (item.reactionUnits as ArrayList<ReactionUnit>).add(ReactionUnit(10, 0, false))
        (item.reactionUnits as ArrayList<ReactionUnit>).add(ReactionUnit(20, 0, false))
        (item.reactionUnits as ArrayList<ReactionUnit>).add(ReactionUnit(30, 0, false))
        (item.reactionUnits as ArrayList<ReactionUnit>).add(ReactionUnit(40, 0, false))
        (item.reactionUnits as ArrayList<ReactionUnit>).add(ReactionUnit(50, 0, false))
        return item
    }

    /**
     * Updates the given item in place. Returns null on bad syntax, a non-object root or no
     * accepted entries.
     */
    fun parseReactions(jsonString: String, reactionsBodyItem: ReactionsBodyItem): String? {
        val rootSt: String?
        val root: JsonElement
        val jp = JsonParser()
        try {
            root = jp.parse(jsonString)
        } catch (ex: JsonSyntaxException) {
            return null
        }

        if (root.isJsonObject) {
            val rootobj = root.asJsonObject
            rootSt = extractReactions(rootobj, reactionsBodyItem)
        } else {
            return null
        }
        return rootSt
    }

    /**
     * Catches any Throwable from parsing, not only syntax errors. Returns the item only when at
     * least one entry was accepted, otherwise null.
     */
    fun parseStats(jsonString: String): ReactionsBodyItem? {
        var stats: ReactionsBodyItem? = null
        val root: JsonElement
        val rStats: String?
        val jp = JsonParser()
        try {
            root = jp.parse(jsonString)
        } catch (e: Throwable) {
            return null
        }

        if (root.isJsonObject) {
            val rootobj = root.asJsonObject
            if (rootobj.has("stats")) {
                val jStats = rootobj.get("stats")
                if (jStats.isJsonObject) {
                    stats = createItem("", "", "")
                    rStats = extractReactions(jStats.asJsonObject, stats)
                    if (rStats != null) {
                        return stats
                    }
                }
            }
        }
        stats = null
        return stats
    }

    fun extractReactions(json: JsonObject, reactionsBodyItem: ReactionsBodyItem): String? {
        val rspeactions: String?
        if (json.has("reactions")) {
            val jreactions = json.get("reactions")
            if (jreactions.isJsonArray) {
                val ja = jreactions.asJsonArray
                rspeactions = collectReactions(ja, reactionsBodyItem)
            } else
                return null
        } else
            return null

        return rspeactions
    }

    // Registers each valid reaction in the item and returns the accepted entries as JSON, or null if none.
    fun collectReactions(jsonArray: JsonArray, reactionsBodyItem: ReactionsBodyItem): String? {
        var result: String? = null
        var reactions : JsonArray? = null
        for (je in jsonArray) {
            if (je.isJsonObject) {
                val jo = je.asJsonObject
                if (jo.has("reaction")) {
                    // A missing or non-numeric count stays 0, and toInt truncates fractions, so
                    // 2.7 becomes 2.
                    var count = 0
                    if (jo.has("count")) {
                        val jcount = jo.get("count")
                        if (jcount.isJsonPrimitive && jcount.asJsonPrimitive.isNumber) {
                            count = jcount.asJsonPrimitive.asNumber.toInt()
                        }
                    }
                    val jReaction = jo.get("reaction")
                    if (jReaction.isJsonPrimitive && jReaction.asJsonPrimitive.isString) {
                        // Created lazily so that an array with no valid entries returns null
                        // instead of an empty list. For example, [{"reaction":"x"}, 5] gives
                        // {"reactions":[{"reaction":"x"}]} with count 0.
                        if (reactions == null)
                            reactions = JsonArray()
                        val reaction = jReaction.asJsonPrimitive.asString
                        ReactionNumberUpdater.updateReactionNumber(reaction, count, reactionsBodyItem)
                        // Keeps the whole original object, including any extra fields.
                        reactions.add(jo)
                    }

                }
            }
        }
        if (reactions != null) {
            val root = JsonObject()
            root.add("reactions", reactions)
            result = root.toString()
        }
        return result
    }

}
