package com.valsato.dart2.framework.util.json.transform;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.valsato.dart2.framework.util.json.transform.generated.Filter;
import com.valsato.dart2.framework.util.json.transform.generated.ServiceMapping;
import com.jayway.jsonpath.DocumentContext;
import com.jayway.jsonpath.JsonPath;

import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * Imports an XML configuration file to create a set of JSON conversion filters. Uses the JsonPath library to filter
 * and replace JSON fields.
 * 
 * 
 */
public class JsonTransformator {

	/**
	 * Filters run in XML order, each receiving the previous filter's output.
	 */
	private final List<JsonFilter> FILTERS = new LinkedList<>();

	/**
	 * Imports the given settings XML
	 */
	public JsonTransformator(final InputStream xmlSettings) {
		parseSettings(xmlSettings);
	}

	/**
	 * Parses the given XML file to create a corresponding transformation multi-configuration
	 */
	private void parseSettings(final InputStream settings) {
		try {
			final JAXBContext jc = JAXBContext.newInstance(ServiceMapping.class);
			final Unmarshaller unmarshaller = jc.createUnmarshaller();
			// DTDs and external entities are not resolved
			final XMLInputFactory xif = XMLInputFactory.newInstance();
			xif.setProperty(XMLInputFactory.SUPPORT_DTD, false);
			xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
			final XMLStreamReader reader = xif.createXMLStreamReader(settings);
			// Unmarshalling from this reader rather than the raw stream is what makes those
			// settings apply.
			final ServiceMapping mapping = (ServiceMapping) unmarshaller.unmarshal(reader);

			loadConfiguration(mapping);
		} catch (final JAXBException | XMLStreamException e) {
			// Both JAXB and stream errors surface as IllegalArgumentException, with the cause
			// kept.
			throw new IllegalArgumentException("Error loading settings", e);
		}
	}

	/**
	 * Converts JAXB configuration objects to an internal filter set
	 */
	private void loadConfiguration(final ServiceMapping mapping) {
		for (final Filter filter : mapping.getFilters().getFilter()) {
			FILTERS.add(new JsonFilter(filter));
		}
	}

	/**
	 * Parses the input JSON document to create a DocumentContext that is then passed on to the individual filter
	 * objects.
	 * 
	 * @param json
	 *            Input JSON document
	 * @return Transformed JSON document
	 * @throws JsonProcessingException
	 *             if the transformed document cannot be serialized
	 */
	public String transform(final String json) throws JsonProcessingException {
		DocumentContext parsedDoc = JsonPath.parse(json);
		for (final JsonFilter jsonFilter : FILTERS) {
			// A non-matching create filter replaces the document with {}, so later filters see an
			// empty document.
			parsedDoc = jsonFilter.apply(parsedDoc);
		}

		final ObjectMapper mapper = new ObjectMapper();
		// The resulting document is written out as compact JSON text.
		return mapper.writeValueAsString(parsedDoc.json());

	}

}
