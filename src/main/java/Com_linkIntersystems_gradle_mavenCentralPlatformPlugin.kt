/*
 * Applies the plugin by reflectively loading a named class and constructing it with the target
 * project for both arguments, so its initializer runs against that project.
 */
import java.lang.reflect.InvocationTargetException

import org.gradle.api.Plugin
import org.gradle.api.Project

class Com_linkIntersystems_gradle_mavenCentralPlatformPlugin : Plugin<Project> {
    override fun apply(target: Project) {
        try {
            Class.forName("Com_link_intersystems_gradle_maven_central_platform_gradle")
                .getDeclaredConstructor(Project::class.java, Project::class.java)
                .run { newInstance(target, target) }
        } catch (e: InvocationTargetException) {
            // Rethrows the constructor's own exception instead of the reflection wrapper.
            throw e.targetException
        }
    }
}
