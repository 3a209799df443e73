/*
 * Checks that onGetZodiacMatch gives a pair's percentage text in either order, "89" for Aquarius
 * and Leo, and an empty string when either sign is unknown.
 */
package com.alvato.finderchattalk.Util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ZodiacPercentTest {

    @Test
    public void pairGivesItsTableValueInEitherOrder() {
        assertEquals("89", ZodiacPercent.onGetZodiacMatch("Aquarius", "Leo"));
        assertEquals("89", ZodiacPercent.onGetZodiacMatch("Leo", "Aquarius"));
        assertEquals("", ZodiacPercent.onGetZodiacMatch("Ophiuchus", "Leo"));
        assertEquals("", ZodiacPercent.onGetZodiacMatch("Leo", "Ophiuchus"));
    }
}
