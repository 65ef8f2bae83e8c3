/*
 * Carries a plugin's name, bundle, id, version and web-container details as a JSON bean. It is
 * built either from a DartPlugin through the protected constructor, or empty so Jackson can fill
 * it through the setters. Its link list has two sources: Jersey declarative linking injects a
 * bookmark link derived from the id, and on reading JSON back Jackson fills it with
 * JaxRsDeserializationLink instances.
 */
package com.valsato.dart2.framework.microservices.entities.v1;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.valsato.dart2.framework.plugins.interfaces.DartPlugin;

import java.util.LinkedList;
import java.util.List;

import javax.ws.rs.core.Link;

import org.glassfish.jersey.linking.InjectLink;
import org.glassfish.jersey.linking.InjectLinks;

/**
 * JavaBean for delivering microservice information.
 */
public class MicroserviceEntity extends EndpointEntity<Void> {

    @JsonProperty("name")
    protected String name;

    @JsonProperty("bundle")
    protected String bundle;

    @JsonProperty("id")
    public String id;

    @JsonProperty("version")
    protected String version;

    @JsonProperty("webContainer")
    protected WebContainerEntity container;

    /**
     * Link is abstract, so Jackson cannot create it; this annotation makes it build a LinkedList
     * holding JaxRsDeserializationLink elements.
     */
    @JsonDeserialize(as = LinkedList.class, contentAs = JaxRsDeserializationLink.class)
    @JsonProperty("links")
    @InjectLinks({
            // The ${instance.id} expression resolves against this entity's id field, so an id of
            // "abc" yields the bookmark path "/abc".
            @InjectLink(value = "/${instance.id}", rel = "bookmark"),
    })
    protected List<Link> linkList;

    /**
     * The id is stored as the plugin UUID's string form, so getUuid must not return null. The
     * container stays null when the plugin has no web container, so readers of getContainer must
     * check for null.
     */
    protected MicroserviceEntity(DartPlugin plugin) {
        this.name = plugin.getName();
        this.bundle = plugin.getBundle();
        this.id = plugin.getUuid().toString();
        if(plugin.getWebContainer() != null) {
            this.container = new WebContainerEntity(plugin.getWebContainer());
        } else {
            this.container = null;
        }
        this.version = plugin.getVersion();
    }

    /**
     * No-argument constructor that Jackson needs to create the bean before setting its fields.
     */
    public MicroserviceEntity() {}

    /**
     * Fails if no links were injected or deserialized: a null list gives NullPointerException and
     * an empty list gives IndexOutOfBoundsException.
     */
    public Link getFirstLink() {
        return this.linkList.get(0);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBundle() {
        return bundle;
    }

    public void setBundle(String bundle) {
        this.bundle = bundle;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public WebContainerEntity getContainer() {
        return container;
    }

    public void setContainer(WebContainerEntity container) {
        this.container = container;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
