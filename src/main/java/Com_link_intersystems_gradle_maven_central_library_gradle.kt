/*
 * Sets up a project as a Java library for Maven Central. The constructor applies the java-library
 * and artifact plug-ins, adds sources and javadoc jars, and then publishes the java component.
 * Each later step depends on extensions or components that the plug-ins register.
 */
import gradle.kotlin.dsl.accessors._76a779107637b25b34866585d88a55c4.publishing

import org.gradle.api.Project
import org.gradle.api.plugins.JavaPluginExtension
import org.gradle.api.publish.maven.MavenPublication
import org.gradle.kotlin.dsl.precompile.v1.PrecompiledProjectScript

/**
 * A java library, with the sources and javadoc jars that maven central requires, published to maven central.
 */
class Com_link_intersystems_gradle_maven_central_library_gradle(
    target: Project,
    private val project: Project
) : PrecompiledProjectScript(target) {

    init {
        plugins {
            id("java-library")
            id("com.link-intersystems.gradle.maven-central-artifact")
        }

        // JavaPluginExtension exists only after java-library has been applied above.
        extensions.getByType(JavaPluginExtension::class.java).run {
            withSourcesJar()
            withJavadocJar()
        }

        // Needs the publishing extension from maven-publish, which the tests expect the artifact
        // plug-in to apply.
        publishing.publications.create("mavenJava", MavenPublication::class.java) {
            it.from(components.getByName("java"))
        }
    }

}
