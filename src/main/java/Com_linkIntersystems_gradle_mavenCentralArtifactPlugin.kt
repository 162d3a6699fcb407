/*
 * Applies the plug-in by reflectively constructing the named script class, passing the target
 * project as both constructor arguments.
 */
import java.lang.reflect.InvocationTargetException

import org.gradle.api.Plugin
import org.gradle.api.Project

class Com_linkIntersystems_gradle_mavenCentralArtifactPlugin : Plugin<Project> {
    override fun apply(target: Project) {
        try {
            Class.forName("Com_link_intersystems_gradle_maven_central_artifact_gradle")
                .getDeclaredConstructor(Project::class.java, Project::class.java)
                .run { newInstance(target, target) }
        } catch (e: InvocationTargetException) {
            // Rethrows the constructor's own exception instead of the reflection wrapper, so the
            // build reports the real cause.
            throw e.targetException
        }
    }
}
