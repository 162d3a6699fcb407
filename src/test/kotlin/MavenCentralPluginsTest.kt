/*
 * Tests the three plug-ins on ProjectBuilder projects. Each test applies a plug-in by id, fires
 * the after-evaluate step by hand, and then checks applied plug-ins, artifacts, components or Sign
 * tasks. The signing test runs ApplyPlugin in a child JVM with key variables in its environment.
 */
import org.gradle.api.Project
import org.gradle.api.internal.project.ProjectInternal
import org.gradle.api.publish.internal.PublicationInternal
import org.gradle.api.publish.PublishingExtension
import org.gradle.api.publish.maven.MavenPublication
import org.gradle.plugins.signing.Sign
import org.gradle.testfixtures.ProjectBuilder
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class MavenCentralPluginsTest {

    /**
     * ProjectBuilder does not evaluate projects, so work deferred to afterEvaluate runs only when
     * this fires the event.
     */
    private fun evaluate(project: Project) =
        (project as ProjectInternal).projectEvaluationBroadcaster.afterEvaluate(project, project.state)

    /**
     * Asserts each listed plug-in is applied and returns the only Maven publication; single()
     * fails on zero or several.
     */
    private fun applied(id: String, vararg plugins: String): MavenPublication {
        val project = ProjectBuilder.builder().build()
        project.pluginManager.apply(id)
        evaluate(project)
        plugins.forEach { assertTrue(project.pluginManager.hasPlugin(it), it) }
        return project.extensions.getByType(PublishingExtension::class.java).publications
            .withType(MavenPublication::class.java).single()
    }

    @Test
    fun `library publishes the jar with its sources and javadoc jars`() {
        val publication = applied("com.link-intersystems.gradle.maven-central-library",
            "java-library", "maven-publish", "signing")
        // The main jar has no classifier and so prints as null.jar.
        assertEquals(setOf("null.jar", "sources.jar", "javadoc.jar"),
            publication.artifacts.map { "${it.classifier}.${it.extension}" }.toSet())
    }

    @Test
    fun `platform publishes the javaPlatform component`() {
        val publication = applied("com.link-intersystems.gradle.maven-central-platform",
            "java-platform", "maven-publish", "signing")
        // The component is read through the internal publication type, which exposes it.
        assertEquals("javaPlatform", (publication as PublicationInternal<*>).component.get().name)
    }

    @Test
    fun `artifact applies publishing and signing and signs nothing without the variables`() {
        val project = ProjectBuilder.builder().build()
        project.pluginManager.apply("com.link-intersystems.gradle.maven-central-artifact")
        // Gives signing a publication to sign, so an empty Sign task set means signing was
        // skipped.
        project.extensions.getByType(PublishingExtension::class.java).publications
            .create("maven", MavenPublication::class.java)
        evaluate(project)

        assertTrue(project.pluginManager.hasPlugin("maven-publish"))
        assertTrue(project.pluginManager.hasPlugin("signing"))
        assertEquals(emptySet<String>(), project.tasks.withType(Sign::class.java).names)
    }

    @Test
    fun `library signs each coordinate once when both variables are set`() {
        // A child JVM lets the variables set below reach the plug-in; --add-opens allows
        // reflective access to java.lang.
        val java = ProcessBuilder(System.getProperty("java.home") + "/bin/java",
            "--add-opens", "java.base/java.lang=ALL-UNNAMED", "-cp", System.getProperty("java.class.path"),
            "ApplyPluginKt", "com.link-intersystems.gradle.maven-central-library", "org.example:signed:2.0")
            .redirectErrorStream(true)
        java.environment()["GPG_SIGNING_KEY"] = javaClass.getResource("/test-signing-key.asc")!!.readText()
        java.environment()["GPG_SIGNING_PASSPHRASE"] = "test-passphrase"
        val output = java.start().inputStream.bufferedReader().readText()

        // Only lines starting with two spaces and a dash are compared; pom and jar must each
        // appear once, with the full output as the failure message.
        assertEquals(listOf("  - org.example:signed:pom:2.0", "  - org.example:signed:jar:2.0"),
            output.lines().filter { it.startsWith("  - ") }, output)
        assertTrue(output.contains("Sign tasks: [signMavenJavaPublication]"), output)
    }
}
