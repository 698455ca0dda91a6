/*
 * Checks on a running application that a routed path reaches its action, that an unrouted path has
 * no handler, and that absent or unparseable query parameters produce parameter errors.
 */
import Api._
import org.junit.Assert._
import org.junit.Test
import play.api.libs.json.Json
import play.api.test.FakeRequest
import play.api.test.Helpers._

class RoutesTest extends RunningApplication {
  @Test def requestReachesItsAction() {
    assertEquals(Json.arr(), json(GET, "/api/datasets/routed/folders"))
    // route returns None when no route matches this path, although the longer folders path above
    // is served.
    assertEquals(None, route(FakeRequest(GET, "/api/datasets/routed")))
  }

  @Test def missingOrMalformedQueryParameterAnswers400() {
    assertTrue(contentAsString(send(DELETE, "/spaces/curations/c/files/f")).contains("Missing parameter: parentId"))
    // Here count is present but "many" cannot be parsed, unlike the absent parentId above.
    assertTrue(contentAsString(send(GET, "/api/metadata/search?mdkey=k&count=many")).contains("Cannot parse parameter count"))
  }
}
