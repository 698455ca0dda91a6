import Api._
import org.junit.Assert._
import org.junit.Test
import play.api.libs.json._
import play.api.test.Helpers._

class FoldersTest {
  private def create(ds: String, body: JsObject) = json(POST, s"/api/datasets/$ds/newFolder", body)
  private def folder(ds: String, name: String) = (create(ds, Json.obj("name" -> name)) \ "id").as[String]
  private def folders(ds: String) = contentAsJson(send(GET, s"/api/datasets/$ds/folders"))

  @Test def createFolder(): Unit = running(application) {
    val top = create("create", Json.obj("name" -> "top"))
    assertEquals(JsString("create"), top \ "parentId")
    assertEquals(top \ "id", create("create", Json.obj("name" -> "sub", "parentId" -> top \ "id")) \ "parentId")
  }

  @Test def getAllFoldersByDatasetId(): Unit = running(application) {
    create("all", Json.obj("name" -> "sub", "parentId" -> folder("all", "top")))
    folder("other", "elsewhere")
    assertEquals(Seq("top", "sub"), (folders("all") \\ "name").map(_.as[String]))
  }

  @Test def updateFolderName(): Unit = running(application) {
    val id = folder("rename", "old")
    assertEquals(JsString("new"), json(PUT, s"/api/datasets/rename/updateName/$id", Json.obj("name" -> "new")) \ "name")
    assertEquals(Seq(JsString("new")), folders("rename") \\ "name")
  }

  @Test def deleteFolderWithItsSubfolders(): Unit = running(application) {
    val top = folder("delete", "top")
    create("delete", Json.obj("name" -> "sub", "parentId" -> top))
    folder("delete", "kept")
    assertEquals(OK, status(send(DELETE, s"/api/datasets/delete/deleteFolder/$top")))
    assertEquals(Seq(JsString("kept")), folders("delete") \\ "name")
  }

  @Test def moveFileBetweenFolders(): Unit = running(application) {
    val (a, b) = (folder("move", "a"), folder("move", "b"))
    send(POST, s"/api/datasets/move/moveFile/$a/f1")
    assertEquals(OK, status(send(POST, s"/api/datasets/move/moveFile/$b/f1")))
    assertEquals(Seq(Json.arr(), Json.arr("f1")), folders("move") \\ "files")
  }

  @Test def moveFileToDataset(): Unit = running(application) {
    val a = folder("root", "a")
    send(POST, s"/api/datasets/root/moveFile/$a/f1")
    assertEquals(OK, status(send(POST, s"/api/datasets/root/moveToDataset/$a/f1")))
    assertEquals(Seq(Json.arr()), folders("root") \\ "files")
  }

  @Test def errors(): Unit = running(application) {
    val a = folder("errors", "a")
    def create(body: JsObject) = status(send(POST, "/api/datasets/errors/newFolder", body))
    assertEquals(BAD_REQUEST, create(Json.obj("name" -> " ")))
    assertEquals(BAD_REQUEST, create(Json.obj("name" -> "b", "parentId" -> "nowhere")))
    assertEquals(BAD_REQUEST, create(Json.obj("name" -> "b", "parentId" -> folder("other", "b"))))
    assertEquals(NOT_FOUND, status(send(PUT, s"/api/datasets/other/updateName/$a", Json.obj("name" -> "b"))))
    assertEquals(BAD_REQUEST, status(send(PUT, s"/api/datasets/errors/updateName/$a", Json.obj())))
    assertEquals(NOT_FOUND, status(send(DELETE, "/api/datasets/errors/deleteFolder/nowhere")))
    assertEquals(NOT_FOUND, status(send(POST, "/api/datasets/errors/moveFile/nowhere/f1")))
    assertEquals(NOT_FOUND, status(send(POST, "/api/datasets/errors/moveToDataset/nowhere/f1")))
    assertEquals(BAD_REQUEST, status(send(POST, s"/api/datasets/errors/moveToDataset/$a/f1")))
  }
}
