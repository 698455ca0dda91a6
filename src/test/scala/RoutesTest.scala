import Api._
import org.junit.Assert._
import org.junit.Test
import play.api.test.Helpers._

class RoutesTest {
  @Test def requestReachesItsAction(): Unit = running(application) {
    assertEquals("[]", contentAsString(send(GET, "/api/datasets/routed/folders")))
    assertEquals(None, route(play.api.test.FakeRequest(GET, "/api/datasets/routed")))
  }

  @Test def missingOrMalformedQueryParameterAnswers400(): Unit = running(application) {
    assertTrue(contentAsString(send(DELETE, "/spaces/curations/c/files/f")).contains("parentId"))
    assertEquals(BAD_REQUEST, status(send(DELETE, "/spaces/curations/c/folders/f")))
    assertTrue(contentAsString(send(GET, "/api/metadata/search?mdkey=k")).contains("count"))
    assertEquals(BAD_REQUEST, status(send(GET, "/api/metadata/search?mdkey=k&count=many")))
  }
}
