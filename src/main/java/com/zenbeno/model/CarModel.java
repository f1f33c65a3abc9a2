/*
 * Extends `Series` with a model name and a model id, both Strings, each with its own accessor
 * pair.
 */
package com.zenbeno.model;

public class CarModel extends Series {
    private String models;
    private String modelsId;

    public String getModels() {
        return models;
    }

    public void setModels(String models) {
        this.models = models;
    }

    public String getModelsId() {
        return modelsId;
    }

    public void setModelsId(String modelsId) {
        this.modelsId = modelsId;
    }
}
