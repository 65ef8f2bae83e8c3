package com.valsato.dart2.framework.microservices.entities.v1;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.ws.rs.core.Link;
import javax.ws.rs.core.UriBuilder;

/**
 * JAX-RS links are normally not deserialized as they are not intended to be used by clients. In contrast,
 * with the DART services the clients actually need the link information. Therefore, this class implements
 * the deserialization logic.
 */
public class JaxRsDeserializationLink extends Link {

    /**
     * Jackson fills these fields from the link's JSON properties; the Link getters below only
     * return what was read, and no parameters are kept.
     */
    @JsonProperty("href")
    private URI link;

    @JsonProperty("rel")
    private String rel;

    @JsonProperty("title")
    private String title;

    @JsonProperty("type")
    private String type;

    public URI getUri() {
        return link;
    }

    @Override
    public UriBuilder getUriBuilder() {
        //Not needed as this is only temporary in deserialization
        return null;
    }

    @Override
    public String getRel() {
        return rel;
    }

    @Override
    public List<String> getRels() {
        //Not needed as this is only temporary in deserialization
        return Collections.emptyList();
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public Map<String, String> getParams() {
        //Not needed as this is only temporary in deserialization
        return null;
    }

    /**
     * Requires href to have been read: with link still null this throws NullPointerException.
     */
    @Override
    public String toString() {
        return link.toString();
    }

}
