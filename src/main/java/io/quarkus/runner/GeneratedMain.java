package io.quarkus.runner;

/**
 * Starts the program: reads the runtime configuration, then runs the startup task that checks it against the build-time values.
 */
public class GeneratedMain {
  public static void main(String[] args) {
    io.quarkus.runtime.generated.Config.readRuntimeConfig();
    try (io.quarkus.runtime.StartupContext context = new io.quarkus.runtime.StartupContext()) {
      new io.quarkus.deployment.steps.ConfigGenerationBuildStep$checkForBuildTimeConfigChange1532146938().deploy(context);
    }
  }
}
