import org.gradle.api.Project
import org.gradle.api.internal.project.ProjectInternal
import org.gradle.api.publish.PublishingExtension
import org.gradle.api.publish.maven.MavenPublication
import org.gradle.plugins.signing.Sign
import org.gradle.testfixtures.ProjectBuilder
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class MavenCentralPluginsTest {

    private fun evaluate(project: Project) =
        (project as ProjectInternal).projectEvaluationBroadcaster.afterEvaluate(project, project.state)

    @Test
    fun `artifact applies publishing and signing and signs nothing without the variables`() {
        val project = ProjectBuilder.builder().build()
        project.pluginManager.apply("com.link-intersystems.gradle.maven-central-artifact")
        project.extensions.getByType(PublishingExtension::class.java).publications
            .create("maven", MavenPublication::class.java)
        evaluate(project)

        assertTrue(project.pluginManager.hasPlugin("maven-publish"))
        assertTrue(project.pluginManager.hasPlugin("signing"))
        assertEquals(emptySet<String>(), project.tasks.withType(Sign::class.java).names)
    }
}
