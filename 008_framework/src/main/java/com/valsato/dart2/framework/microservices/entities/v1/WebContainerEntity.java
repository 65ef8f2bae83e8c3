/*
 * Carries a microservice's application container URL and alias array for JSON. The one-argument
 * constructor takes both from the Microservice; the empty constructor leaves them null for
 * Jackson, which fills the annotated fields by property name.
 */
package com.valsato.dart2.framework.microservices.entities.v1;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.valsato.dart2.framework.plugins.interfaces.Microservice;

import java.net.URL;

/**
 * JavaBean for delivering the web container of a microservice.
 */
public class WebContainerEntity {

    @JsonProperty("applicationContainerURL")
    protected URL applicationContainerURL;

    @JsonProperty("aliases")
    protected String[] aliases;

    public WebContainerEntity(Microservice microservice) {
        this.applicationContainerURL = microservice.getApplicationContainerURL();
        this.aliases = microservice.getAliases();
    }

    public WebContainerEntity() {}

    public URL getApplicationContainerURL() {
        return applicationContainerURL;
    }

    public String[] getAliases() {
        return aliases;
    }
}
