/*
 * Tests that CartResolver.computeRanks walks a parsed step graph from its initial step and ranks
 * each reached question by the depth at which the walk first meets it. Each test turns JSON into a
 * response through ResponseConverter and JsonStreamParser, runs the resolver, then reads the
 * result two ways: as an ordered list of names and as a code-to-rank map built by ranks. The
 * second test also checks that one resolver hands back the very same resolution object when asked
 * twice about one response.
 */
package app.cart;

import app.json.JsonStreamParser;
import brinorex.AbstractResponse;
import brinorex.ResponseConverter;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Ranking the room-configuration questions: each reachable question gets the depth at which the walk first meets it. */
public class CartResolverTest {

    /**
     * Every input in these tests comes through this one path, from a JSON string to the response
     * model the resolver reads.
     */
    private static AbstractResponse parse(String json) {
        return new ResponseConverter().parse(new JsonStreamParser(json));
    }

    /**
     * Builds a map from question code to rank. putIfAbsent keeps the first rank listed for a code,
     * so a later duplicate entry in getNodes would not overwrite it.
     */
    private static Map<String, Integer> ranks(CartResolution resolution) {
        Map<String, Integer> byCode = new HashMap<>();
        for (QuestionRank rank : resolution.getNodes()) {
            byCode.putIfAbsent(rank.getQuestionCode(), rank.getRank());
        }
        return byCode;
    }

    @Test
    public void reachableQuestionsAreRankedByDepthAndUnreachableOnesLeftOut() {
        AbstractResponse response = parse("{\"initialStep\":\"room\",\"steps\":["
                + "{\"code\":\"room\",\"choices\":[{\"code\":\"bath\",\"nextStep\":\"floor\"},{\"code\":\"kitchen\",\"nextStep\":\"heating\"}]},"
                + "{\"code\":\"floor\",\"choices\":[{\"code\":\"tile\",\"nextStep\":\"heating\"}]},"
                + "{\"code\":\"heating\",\"choices\":[]},"
                + "{\"code\":\"orphan\",\"choices\":[]}]}");

        // heating is reached through both of room's choices. It is one step from room by kitchen,
        // and two steps by bath then floor.
        CartResolution resolution = new CartResolver().computeRanks(response);

        assertEquals(Arrays.asList("room", "floor", "heating"), resolution.getNames());
        Map<String, Integer> ranks = ranks(resolution);
        assertEquals(Integer.valueOf(0), ranks.get("room"));
        assertEquals(Integer.valueOf(1), ranks.get("floor"));
        // The expected rank 2 is the depth along the first choice's path (room, floor, heating),
        // not the shorter kitchen path of depth 1.
        assertEquals(Integer.valueOf(2), ranks.get("heating"));
        assertTrue(!ranks.containsKey("orphan"));
    }

    @Test
    public void anUnknownInitialStepGivesNoRanksAndResultsAreCachedPerResponse() {
        CartResolver resolver = new CartResolver();
        AbstractResponse broken = parse("{\"initialStep\":\"missing\",\"steps\":[{\"code\":\"room\",\"choices\":[]}]}");
        // An initialStep that names no step gives an empty resolution rather than an exception.
        assertTrue(resolver.computeRanks(broken).getNames().isEmpty());

        AbstractResponse response = parse("{\"initialStep\":\"room\",\"steps\":[{\"code\":\"room\",\"choices\":[]}]}");
        // assertSame asks for the same instance, not an equal one, so the second call must return
        // what the first produced for this response.
        assertSame(resolver.computeRanks(response), resolver.computeRanks(response));
    }
}
