/*
 * Tests a JSON transformer that is built from an XML mapping of filters, each with a regex matcher
 * on a JSON path and a list of transformations, and that turns one JSON string into another. A
 * modify filter adds its outputs to the input document, while a create filter builds a new
 * document from the result of the earlier filters.
 */
package com.valsato.dart2.framework.util.json.transform;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class JsonTransformatorTest {

    /**
     * The create filter's pattern stays a placeholder so that each test can choose whether it
     * matches.
     */
    private static final String MAPPING = "<ServiceMapping><Filters>"
            + "<Filter type=\"modify\"><Matchers><RegexMatcher pattern=\"ECU.*\" target=\"$.name\"/></Matchers><Transformations>"
            + "<RelocateTransformation><Input selector=\"$.values[?(@.id=='a')].v\"/><Output selector=\"$\" key=\"a\"/></RelocateTransformation>"
            + "<FormatTransformation formatstring=\"%s-%s\"><Input selector=\"$.name\"/><Input selector=\"$.list\" unwrap=\"1\"/>"
            + "<Output selector=\"$\" key=\"label\"/></FormatTransformation>"
            + "<CastTransformation type=\"Integer\"><Input selector=\"$.hex\"/><Output selector=\"$\" key=\"int\"/></CastTransformation>"
            + "<CastTransformation type=\"float\"><Input selector=\"$.text\"/><Output selector=\"$\" key=\"float\"/></CastTransformation>"
            + "<CastTransformation type=\"string\"><Input selector=\"$.list\"/><Output selector=\"$\" key=\"string\"/></CastTransformation>"
            + "</Transformations></Filter>"
            + "<Filter type=\"create\"><Matchers><RegexMatcher pattern=\"%s\" target=\"$.name\"/></Matchers><Transformations>"
            + "<RelocateTransformation><Input selector=\"$.label\"/><Output selector=\"$\" key=\"title\"/></RelocateTransformation>"
            + "</Transformations></Filter>"
            + "</Filters></ServiceMapping>";

    private static final String JSON = "{\"name\":\"ECU1\",\"list\":[\"x\",\"y\"],\"hex\":\"0x1F\",\"text\":\"2.5\",\"values\":[{\"id\":\"a\",\"v\":3}]}";

    /**
     * Builds a fresh transformer from the mapping with the given create pattern and runs it once.
     */
    private static String transform(String createPattern, String json) throws Exception {
        // Only the create matcher contains the exact text pattern="%s", so the modify matcher and
        // the format string "%s-%s" keep their values.
        String xml = MAPPING.replace("pattern=\"%s\"", "pattern=\"" + createPattern + "\"");
        return new JsonTransformator(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).transform(json);
    }

    @Test
    void filtersModifyAndCreateTheDocument() throws Exception {
        // The create result holds only the relocated key, and it has the label that the modify
        // filter wrote; when the create filter does not match, the result is an empty object.
        assertEquals("{\"title\":\"ECU1-y\"}", transform("ECU\\d", JSON));
        assertEquals("{}", transform("none", JSON));
    }

    @Test
    void modifyFilterWritesEachTransformationAndLeavesAnUnmatchedDocumentAlone() throws Exception {
        // Keeps only the modify filter by cutting the text between the two filter openings.
        String all = "<ServiceMapping><Filters>" + MAPPING.substring(MAPPING.indexOf("<Filter type=\"modify\">"), MAPPING.indexOf("<Filter type=\"create\">"))
                + "</Filters></ServiceMapping>";
        JsonTransformator transformator = new JsonTransformator(new ByteArrayInputStream(all.getBytes(StandardCharsets.UTF_8)));
        // Each output key is appended after the original keys in mapping order, e.g. hex 0x1F
        // gives 1*16+15 = 31 and unwrap="1" picks "y" from the list.
        assertEquals("{\"name\":\"ECU1\",\"list\":[\"x\",\"y\"],\"hex\":\"0x1F\",\"text\":\"2.5\",\"values\":[{\"id\":\"a\",\"v\":3}],"
                + "\"a\":3,\"label\":\"ECU1-y\",\"int\":31,\"float\":2.5,\"string\":\"[\\\"x\\\",\\\"y\\\"]\"}", transformator.transform(JSON));
        String other = "{\"name\":\"TCU\"}";
        assertEquals(other, transformator.transform(other));
        // Without the target field, or with it null, the filter does not match.
        assertEquals("{\"id\":1}", transformator.transform("{\"id\":1}"));
        assertEquals("{\"name\":null}", transformator.transform("{\"name\":null}"));
    }
}
