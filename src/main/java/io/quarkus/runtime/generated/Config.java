/*
 * Builds the runtime configuration, installs it as the global config through QuarkusConfigFactory,
 * then reads the build-time mismatch mode into a new root object. That object is then published in
 * the static field. readRuntimeConfig must run before any startup task reads that field.
 */
package io.quarkus.runtime.generated;

/**
 * Holds the application's runtime config roots, read by the startup tasks.
 */
public class Config {
  public static volatile io.quarkus.runtime.configuration.ConfigurationRuntimeConfig ConfigurationRuntimeConfig;

  public static void readRuntimeConfig() {
    io.smallrye.config.SmallRyeConfig config = io.quarkus.runtime.configuration.ConfigUtils.configBuilder(true, io.quarkus.runtime.LaunchMode.NORMAL).build();
    io.quarkus.runtime.configuration.QuarkusConfigFactory.setConfig(config);
    io.quarkus.runtime.configuration.ConfigurationRuntimeConfig configurationRuntimeConfig = new io.quarkus.runtime.configuration.ConfigurationRuntimeConfig();
    // A missing property falls back to warn, and the tests expect an unknown value to fail with an
    // error naming the property.
    configurationRuntimeConfig.buildTimeMismatchAtRuntime = config.getOptionalValue("quarkus.configuration.build-time-mismatch-at-runtime", io.quarkus.runtime.configuration.ConfigurationRuntimeConfig.BuildTimeMismatchAtRuntime.class)
        .orElse(io.quarkus.runtime.configuration.ConfigurationRuntimeConfig.BuildTimeMismatchAtRuntime.warn);
    // The field is assigned only after the root object is filled, so readers never see a
    // half-built object.
    ConfigurationRuntimeConfig = configurationRuntimeConfig;
  }
}
