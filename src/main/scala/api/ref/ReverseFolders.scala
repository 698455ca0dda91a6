/*
 * Builds handler references for six dataset-folder HTTP endpoints, each pairing a call to the
 * matching action on the api.Folders controller with route metadata. Every method takes the
 * controller from the running application's global settings, or from play.api.DefaultGlobal when
 * no application is running. The metadata gives the HTTP verb, the parameter types and a path
 * pattern placed after Routes.prefix.
 */
import models.UUID

package api.ref {

  /**
   * The methods share no state, so they can be called in any order.
   */
  class ReverseFolders {

    def deleteFolder(parentDatasetId:UUID, folderId:UUID): play.api.mvc.HandlerRef[_] = {
      // The Seq of classOf entries lists the action's parameter types in argument order, so it
      // must stay in step with the action's signature.
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Folders]).deleteFolder(parentDatasetId, folderId), HandlerDef(this, "api.Folders", "deleteFolder", Seq(classOf[UUID], classOf[UUID]), "DELETE", """""", Routes.prefix + """api/datasets/$parentDatasetId<[^/]+>/deleteFolder/$folderId<[^/]+>""")
      )
    }
  
    /**
     * The path holds one dataset segment, so a call with dataset id d describes GET on
     * Routes.prefix followed by api/datasets/d/folders.
     */
    def getAllFoldersByDatasetId(datasetId:UUID): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Folders]).getAllFoldersByDatasetId(datasetId), HandlerDef(this, "api.Folders", "getAllFoldersByDatasetId", Seq(classOf[UUID]), "GET", """""", Routes.prefix + """api/datasets/$datasetId<[^/]+>/folders""")
      )
    }
  
    /**
     * Each <[^/]+> pattern matches one non-empty segment without slashes, so the two ids fill
     * separate segments.
     */
    def updateFolderName(parentDatasetId:UUID, folderId:UUID): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Folders]).updateFolderName(parentDatasetId, folderId), HandlerDef(this, "api.Folders", "updateFolderName", Seq(classOf[UUID], classOf[UUID]), "PUT", """""", Routes.prefix + """api/datasets/$parentDatasetId<[^/]+>/updateName/$folderId<[^/]+>""")
      )
    }
  
    def createFolder(parentDatasetId:UUID): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Folders]).createFolder(parentDatasetId), HandlerDef(this, "api.Folders", "createFolder", Seq(classOf[UUID]), "POST", """""", Routes.prefix + """api/datasets/$parentDatasetId<[^/]+>/newFolder""")
      )
    }
  
    /**
     * The three UUIDs fill the path segments in argument order: dataset, then fromFolder, then
     * fileId.
     */
    def moveFileToDataset(datasetId:UUID, fromFolder:UUID, fileId:UUID): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Folders]).moveFileToDataset(datasetId, fromFolder, fileId), HandlerDef(this, "api.Folders", "moveFileToDataset", Seq(classOf[UUID], classOf[UUID], classOf[UUID]), "POST", """""", Routes.prefix + """api/datasets/$datasetId<[^/]+>/moveToDataset/$fromFolder<[^/]+>/$fileId<[^/]+>""")
      )
    }
  
    /**
     * This route differs from moveFileToDataset only in its moveFile segment and in naming its
     * second id toFolder.
     */
    def moveFileBetweenFolders(datasetId:UUID, toFolder:UUID, fileId:UUID): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Folders]).moveFileBetweenFolders(datasetId, toFolder, fileId), HandlerDef(this, "api.Folders", "moveFileBetweenFolders", Seq(classOf[UUID], classOf[UUID], classOf[UUID]), "POST", """""", Routes.prefix + """api/datasets/$datasetId<[^/]+>/moveFile/$toFolder<[^/]+>/$fileId<[^/]+>""")
      )
    }
  
  }

}
