/*
 * Sets up a project as a Java platform (BOM) for Maven Central. The constructor applies the
 * java-platform and artifact plug-ins, then publishes the javaPlatform component as
 * mavenJavaPlatform.
 */
import gradle.kotlin.dsl.accessors._76a779107637b25b34866585d88a55c4.publishing

import org.gradle.api.Project
import org.gradle.api.publish.maven.MavenPublication
import org.gradle.kotlin.dsl.precompile.v1.PrecompiledProjectScript

/**
 * A java platform (BOM) published to maven central.
 */
class Com_link_intersystems_gradle_maven_central_platform_gradle(
    target: Project,
    private val project: Project
) : PrecompiledProjectScript(target) {

    init {
        plugins {
            id("java-platform")
            id("com.link-intersystems.gradle.maven-central-artifact")
        }

        publishing.publications.create("mavenJavaPlatform", MavenPublication::class.java) {
            // The javaPlatform component exists only once java-platform has been applied.
            it.from(components.getByName("javaPlatform"))
        }
    }

}
