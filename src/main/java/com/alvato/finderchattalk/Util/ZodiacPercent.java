/*
 * Returns a fixed compatibility score for an ordered pair of sign names by looking it up in a
 * nested switch with twelve rows of twelve entries each. The outer switch on the first name picks
 * a row, the inner switch on the second name picks an entry, and the entry is written into a local
 * that is returned at the end. No fields or shared state exist, so calls can be made in any order
 * and the same pair always gives the same string. A name that matches no case label leaves the
 * result empty and raises no error.
 */
package com.alvato.finderchattalk.Util;

/**
 * Declares no fields and only one static method, so callers use it without creating an instance.
 */
public class ZodiacPercent {
    /**
     * The first argument picks the row and the second picks the entry within it. Every pair
     * gives the same value when swapped. Both names must be spelled exactly as in the case
     * labels, including the capital first letter. Every entry in the table is a two-digit
     * string from "10" to "92".
     */
    public static String onGetZodiacMatch(String from, String to){
        // Starts empty, and neither switch has a default branch, so this value is returned
        // unchanged when either name misses every label. For example, ("aquarius", "Leo") returns
        // the empty string because the lowercase first name matches no row.
        String pert = "";
        // A switch on a String throws NullPointerException when the value is null, so a null first
        // name fails here. Matching uses String equality, so a name with extra spaces such as "
        // Leo" also falls through to the empty result.
        switch (from){
            // Rows run Aquarius, Pisces, Aries, Taurus, Gemini, Cancer, Leo, Virgo, Libra,
            // Scorpio, Sagittarius, Capricorn. Each inner switch lists its columns in that same
            // order, so the entry for (A, B) can be found at the matching position of row B when
            // checking that both copies agree.
            case"Aquarius":
                switch (to){
                    // A diagonal entry pairs a sign with itself. It has no mirrored copy
                    // elsewhere, so this is the only place to change the Aquarius with Aquarius
                    // score of "74".
                    case"Aquarius":
                        pert = "74";
                        // This break leaves only the inner switch. Without it, ("Aquarius",
                        // "Aquarius") would fall into the Pisces case below, overwrite the value
                        // with "38", and return that instead of "74".
                        break;
                    case"Pisces":
                        pert = "38";
                        break;
                    case"Aries":
                        pert = "68";
                        break;
                    case"Taurus":
                        pert = "11";
                        break;
                    case"Gemini":
                        pert = "85";
                        break;
                    case"Cancer":
                        pert = "31";
                        break;
                    // The table is mirrored: Aquarius then Leo and Leo then Aquarius both give
                    // "89". Editing one entry does not change its reverse, so both must be edited.
                    case"Leo":
                        pert = "89";
                        break;
                    case"Virgo":
                        pert = "30";
                        break;
                    case"Libra":
                        pert = "68";
                        break;
                    case"Scorpio":
                        pert = "30";
                        break;
                    case"Sagittarius":
                        pert = "83";
                        break;
                    case"Capricorn":
                        pert = "37";
                        // The final break in each inner switch changes nothing today. It keeps the
                        // pattern intact, so a case added after Capricorn would not inherit this
                        // entry's value through fall-through.
                        break;
                }
                // This outer break is what stops the lookup after one row. Without it,
                // ("Aquarius", "Leo") would set "89", then run every later row's inner switch in
                // turn, and end with the Capricorn row's Leo entry, "27".
                break;
            // If the second argument is null, it only fails once a row is matched, because the
            // inner switch then throws NullPointerException. With an unknown first name, a null
            // second name is never examined. In this row, Pisces with Gemini gives "10", the
            // smallest value in the table, and the Gemini row repeats it for the reverse order.
            case"Pisces":
                switch (to){
                    case"Aquarius":
                        pert = "38";
                        break;
                    case"Pisces":
                        pert = "73";
                        break;
                    case"Aries":
                        pert = "29";
                        break;
                    case"Taurus":
                        pert = "88";
                        break;
                    case"Gemini":
                        pert = "10";
                        break;
                    case"Cancer":
                        pert = "72";
                        break;
                    case"Leo":
                        pert = "14";
                        break;
                    case"Virgo":
                        pert = "86";
                        break;
                    case"Libra":
                        pert = "29";
                        break;
                    case"Scorpio":
                        pert = "81";
                        break;
                    case"Sagittarius":
                        pert = "50";
                        break;
                    case"Capricorn":
                        pert = "76";
                        break;
                }
                break;
            // Aries with Sagittarius gives "87", and the Sagittarius row holds the same "87" under
            // Aries. If either copy changes without the other, results will depend on argument
            // order.
            case"Aries":
                switch (to){
                    case"Aquarius":
                        pert = "68";
                        break;
                    case"Pisces":
                        pert = "29";
                        break;
                    case"Aries":
                        pert = "75";
                        break;
                    case"Taurus":
                        pert = "63";
                        break;
                    case"Gemini":
                        pert = "74";
                        break;
                    case"Cancer":
                        pert = "47";
                        break;
                    case"Leo":
                        pert = "83";
                        break;
                    case"Virgo":
                        pert = "42";
                        break;
                    case"Libra":
                        pert = "62";
                        break;
                    case"Scorpio":
                        pert = "48";
                        break;
                    case"Sagittarius":
                        pert = "87";
                        break;
                    case"Capricorn":
                        pert = "38";
                        break;
                }
                break;
            // Taurus with Cancer gives "91", which is also found in the Cancer row under Taurus.
            // Taurus has two entries of "89", for Scorpio and Capricorn, so equal scores within a
            // row are allowed.
            case"Taurus":
                switch (to){
                    case"Aquarius":
                        pert = "11";
                        break;
                    case"Pisces":
                        pert = "88";
                        break;
                    case"Aries":
                        pert = "63";
                        break;
                    case"Taurus":
                        pert = "86";
                        break;
                    case"Gemini":
                        pert = "23";
                        break;
                    case"Cancer":
                        pert = "91";
                        break;
                    case"Leo":
                        pert = "29";
                        break;
                    case"Virgo":
                        pert = "73";
                        break;
                    case"Libra":
                        pert = "33";
                        break;
                    case"Scorpio":
                        pert = "89";
                        break;
                    case"Sagittarius":
                        pert = "31";
                        break;
                    case"Capricorn":
                        pert = "89";
                        break;
                }
                break;
            // Gemini with Sagittarius gives "92", the largest value in the table, and it is
            // mirrored in the Sagittarius row. A new value above it would widen the range stated
            // for the method.
            case"Gemini":
                switch (to){
                    case"Aquarius":
                        pert = "85";
                        break;
                    case"Pisces":
                        pert = "10";
                        break;
                    case"Aries":
                        pert = "74";
                        break;
                    case"Taurus":
                        pert = "23";
                        break;
                    case"Gemini":
                        pert = "83";
                        break;
                    case"Cancer":
                        pert = "21";
                        break;
                    case"Leo":
                        pert = "82";
                        break;
                    case"Virgo":
                        pert = "40";
                        break;
                    case"Libra":
                        pert = "78";
                        break;
                    case"Scorpio":
                        pert = "15";
                        break;
                    case"Sagittarius":
                        pert = "92";
                        break;
                    case"Capricorn":
                        pert = "15";
                        break;
                }
                break;
            // The Cancer row follows the same column order as every other row. Cancer with Taurus
            // gives "91" here, matching the Taurus row.
            case"Cancer":
                switch (to){
                    case"Aquarius":
                        pert = "31";
                        break;
                    case"Pisces":
                        pert = "72";
                        break;
                    case"Aries":
                        pert = "47";
                        break;
                    case"Taurus":
                        pert = "91";
                        break;
                    case"Gemini":
                        pert = "21";
                        break;
                    case"Cancer":
                        pert = "85";
                        break;
                    case"Leo":
                        pert = "29";
                        break;
                    case"Virgo":
                        pert = "77";
                        break;
                    case"Libra":
                        pert = "28";
                        break;
                    case"Scorpio":
                        pert = "79";
                        break;
                    case"Sagittarius":
                        pert = "27";
                        break;
                    case"Capricorn":
                        pert = "84";
                        break;
                }
                break;
            // Within this row, "29" appears for Taurus, Cancer and Scorpio. The returned value
            // alone therefore cannot tell a caller which partner sign produced it.
            case"Leo":
                switch (to){
                    case"Aquarius":
                        pert = "89";
                        break;
                    case"Pisces":
                        pert = "14";
                        break;
                    case"Aries":
                        pert = "83";
                        break;
                    case"Taurus":
                        pert = "29";
                        break;
                    case"Gemini":
                        pert = "82";
                        break;
                    case"Cancer":
                        pert = "29";
                        break;
                    case"Leo":
                        pert = "78";
                        break;
                    case"Virgo":
                        pert = "35";
                        break;
                    case"Libra":
                        pert = "75";
                        break;
                    case"Scorpio":
                        pert = "29";
                        break;
                    case"Sagittarius":
                        pert = "75";
                        break;
                    case"Capricorn":
                        pert = "27";
                        break;
                }
                break;
            // Virgo with itself gives "65", one of the lower diagonal values. Like every diagonal
            // entry, it has no second copy to keep in step.
            case"Virgo":
                switch (to){
                    case"Aquarius":
                        pert = "30";
                        break;
                    case"Pisces":
                        pert = "86";
                        break;
                    case"Aries":
                        pert = "42";
                        break;
                    case"Taurus":
                        pert = "73";
                        break;
                    case"Gemini":
                        pert = "40";
                        break;
                    case"Cancer":
                        pert = "77";
                        break;
                    case"Leo":
                        pert = "35";
                        break;
                    case"Virgo":
                        pert = "65";
                        break;
                    case"Libra":
                        pert = "30";
                        break;
                    case"Scorpio":
                        pert = "76";
                        break;
                    case"Sagittarius":
                        pert = "32";
                        break;
                    case"Capricorn":
                        pert = "77";
                        break;
                }
                break;
            // Libra with Aquarius and Libra with itself both give "68". A match on the value alone
            // does not mean the two names were equal.
            case"Libra":
                switch (to){
                    case"Aquarius":
                        pert = "68";
                        break;
                    case"Pisces":
                        pert = "29";
                        break;
                    case"Aries":
                        pert = "62";
                        break;
                    case"Taurus":
                        pert = "33";
                        break;
                    case"Gemini":
                        pert = "78";
                        break;
                    case"Cancer":
                        pert = "28";
                        break;
                    case"Leo":
                        pert = "75";
                        break;
                    case"Virgo":
                        pert = "30";
                        break;
                    case"Libra":
                        pert = "68";
                        break;
                    case"Scorpio":
                        pert = "29";
                        break;
                    case"Sagittarius":
                        pert = "71";
                        break;
                    case"Capricorn":
                        pert = "34";
                        break;
                }
                break;
            // Scorpio with Capricorn gives "64", and the Capricorn row holds the same value under
            // Scorpio. Both must be edited together.
            case"Scorpio":
                switch (to){
                    case"Aquarius":
                        pert = "30";
                        break;
                    case"Pisces":
                        pert = "81";
                        break;
                    case"Aries":
                        pert = "48";
                        break;
                    case"Taurus":
                        pert = "89";
                        break;
                    case"Gemini":
                        pert = "15";
                        break;
                    case"Cancer":
                        pert = "79";
                        break;
                    case"Leo":
                        pert = "29";
                        break;
                    case"Virgo":
                        pert = "76";
                        break;
                    case"Libra":
                        pert = "29";
                        break;
                    case"Scorpio":
                        pert = "66";
                        break;
                    case"Sagittarius":
                        pert = "30";
                        break;
                    case"Capricorn":
                        pert = "64";
                        break;
                }
                break;
            // Sagittarius with Gemini gives "92", the mirrored copy of the Gemini row entry.
            // Sagittarius with itself gives "74", the same as Aquarius with itself.
            case"Sagittarius":
                switch (to){
                    case"Aquarius":
                        pert = "83";
                        break;
                    case"Pisces":
                        pert = "50";
                        break;
                    case"Aries":
                        pert = "87";
                        break;
                    case"Taurus":
                        pert = "31";
                        break;
                    case"Gemini":
                        pert = "92";
                        break;
                    case"Cancer":
                        pert = "27";
                        break;
                    case"Leo":
                        pert = "75";
                        break;
                    case"Virgo":
                        pert = "32";
                        break;
                    case"Libra":
                        pert = "71";
                        break;
                    case"Scorpio":
                        pert = "30";
                        break;
                    case"Sagittarius":
                        pert = "74";
                        break;
                    case"Capricorn":
                        pert = "38";
                        break;
                }
                break;
            // Capricorn is the last row, so the break closing it does not affect control flow. A
            // row added after it, however, would need its own closing break to avoid falling into
            // the next case.
            case"Capricorn":
                switch (to){
                    case"Aquarius":
                        pert = "37";
                        break;
                    case"Pisces":
                        pert = "76";
                        break;
                    case"Aries":
                        pert = "38";
                        break;
                    case"Taurus":
                        pert = "89";
                        break;
                    case"Gemini":
                        pert = "15";
                        break;
                    case"Cancer":
                        pert = "84";
                        break;
                    case"Leo":
                        pert = "27";
                        break;
                    case"Virgo":
                        pert = "77";
                        break;
                    case"Libra":
                        pert = "34";
                        break;
                    case"Scorpio":
                        pert = "64";
                        break;
                    case"Sagittarius":
                        pert = "38";
                        break;
                    // Capricorn with itself gives "62", the smallest diagonal value in the table.
                    case"Capricorn":
                        pert = "62";
                        break;
                }
                break;

        }
        // The score comes back as text, not as a number. A caller that does arithmetic must parse
        // it, and parsing the empty result from an unmatched name with Integer.parseInt would
        // throw NumberFormatException.
        return pert;
    }
}
